/*
 * Annotates a document with HAB and ORG spans found by a CRF tagger. initialize reads the model
 * and feature-extraction parameters and turns each into a path under the parent of the working
 * directory. process passes the document text and both paths to RunCRF.findNamedEntities, then
 * adds one annotation with confidence metadata for each HAB or ORG entity. initialize must run
 * first, because process reads the paths from fields that initialize sets.
 */
package uk.ac.fenbelia.ondex.showAnnotations;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorContext;
import org.apache.uima.analysis_engine.annotator.AnnotatorContextException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.analysis_engine.annotator.JTextAnnotator_ImplBase;
import org.apache.uima.cas.FSIndex;
import org.apache.uima.jcas.JCas;
import org.u_compare.shared.AnnotationMetadata;
import org.u_compare.shared.syntactic.Token;

import uk.ac.fenbelia.ondex.runCRF.NamedEntity;
import uk.ac.fenbelia.ondex.runCRF.RunCRF;

public class RunOndex extends JTextAnnotator_ImplBase {

    private RunCRF rcrf;//ner
    /**
     * Reassigned on every process call, so it holds only the latest document's entities.
     */
    List<NamedEntity> Entities;
    public static final String PARAM_MODEL_FILE = "modelFile";
    public static final String PARAM_FEATURE_FILE = "featureExtractFile";
    private String modelFile = "";
    private String featureExtractFile = "";

    public void initialize(AnnotatorContext aContext) throws AnnotatorInitializationException, AnnotatorConfigurationException {


        try {
            modelFile = (String) aContext.getConfigParameterValue(PARAM_MODEL_FILE);
            featureExtractFile = (String) aContext.getConfigParameterValue(PARAM_FEATURE_FILE);

            // The working directory's canonical path up to its last '/' gives its parent, which is
            // followed by the web-app folder and then the configured value. For example,
            // /srv/app/bin with /models/crf.model gives
            // /srv/app/webapps/UCompareRestServices/models/crf.model. The configured value needs a
            // leading '/' to form a separate path segment.
            modelFile = new File(".").getCanonicalPath().substring(0, new File(".").getCanonicalPath().lastIndexOf("/"))
                    + "/webapps/UCompareRestServices" + modelFile;
            featureExtractFile=new File(".").getCanonicalPath().substring(0, new File(".").getCanonicalPath().lastIndexOf("/"))
                    +"/webapps/UCompareRestServices" + featureExtractFile;

        } catch (AnnotatorContextException e) {
            // Errors are printed and fail initialization.
            e.printStackTrace();
            // A failed parameter lookup is reported as a configuration error, while the
            // IOException from getCanonicalPath becomes an initialization error.
            throw new AnnotatorConfigurationException(e);
        } catch (IOException ex)  {
            ex.printStackTrace();
            throw new AnnotatorInitializationException(ex);
        }

    }

    public void process(JCas aJCas, ResultSpecification rs)
            throws AnnotatorProcessException {
        try{
            System.out.println("running CRF");
            //Create an NER Recognizer
            rcrf  = new RunCRF();//ner
            String docText = aJCas.getDocumentText();
            FSIndex tokIndex = aJCas.getAnnotationIndex(Token.type);
            tokIndex.iterator();
            int beginAnnot;
            int endAnnot=0;
            AnnotationMetadata annMeta;
            float confAnnot=0.0F;
            String entityType;

            //get entities and create annotations
            Entities=rcrf.findNamedEntities(docText,modelFile,featureExtractFile);

            for (NamedEntity namedEntity : Entities)
            {
                // Each entity gets its own metadata object, so every annotation keeps its own
                // confidence.
                annMeta= new AnnotationMetadata(aJCas);
                beginAnnot=namedEntity.getStart();
                endAnnot=namedEntity.getEnd();
                // A NaN confidence is stored as 0. Any other value is narrowed from double to
                // float.
                if(Double.isNaN(namedEntity.getConfidence()))
                {
                    confAnnot=0.0F;
                }
                else
                {
                    confAnnot=(float)namedEntity.getConfidence();
                }

                entityType=namedEntity.getType();
                // Only the types HAB and ORG produce annotations, and any other type is skipped. A
                // null type would throw here, and the catch below turns that into a process
                // failure.
                if(entityType.equals("HAB"))
                {
                    // The entity's start and end become the annotation's begin and end in the same
                    // JCas, and addToIndexes makes the annotation visible to later annotators.
                    HAB hab=new HAB(aJCas,beginAnnot,endAnnot);
                    annMeta.setConfidence(confAnnot);
                    hab.setMetadata(annMeta);
                    hab.addToIndexes();
                }
                else if(entityType.equals("ORG"))
                {
                    ORG org=new ORG(aJCas,beginAnnot,endAnnot);
                    annMeta.setConfidence(confAnnot);
                    org.setMetadata(annMeta);
                    org.addToIndexes();
                }


            }



        }
        catch(Exception e){
            // Any failure is printed and fails the document.
            e.printStackTrace();
            throw new AnnotatorProcessException(e);
        }
    }
}
