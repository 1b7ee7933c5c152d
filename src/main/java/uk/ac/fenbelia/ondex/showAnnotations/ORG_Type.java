package uk.ac.fenbelia.ondex.showAnnotations;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP;
import org.u_compare.shared.semantic.NamedEntity_Type;

/** 
 * @generated */
public class ORG_Type extends NamedEntity_Type {
	/** @generated
	 * @return the generator for this type
	 */
	@Override
	protected FSGenerator getFSGenerator() {return fsGenerator;}
	/** @generated */
	private final FSGenerator fsGenerator = 
	  new FSGenerator() {
	    public FeatureStructure createFS(int addr, CASImpl cas) {
	      if (ORG_Type.this.useExistingInstance) {
	        // Return eq fs instance if already created
	        FeatureStructure fs = ORG_Type.this.jcas.getJfsFromCaddr(addr);
	        if (null == fs) {
	          fs = new ORG(addr, ORG_Type.this);
	          ORG_Type.this.jcas.putJfsFromCaddr(addr, fs);
	          return fs;
	        }
	        return fs;
	      } else return new ORG(addr, ORG_Type.this);
	    }
  };
    /** @generated */
	public final static int typeIndexID = ORG.typeIndexID;
	/**@generated
	 * @modifiable true if feature requires okTst  (specified in jcasgen)
	 */
	public final static boolean featOkTst = JCasRegistry.getFeatOkTst("uk.ac.fenbelia.ondex.showAnnotations.ORG");
  
  
  /** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type 
	 */
  public ORG_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

  } 
}
