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
public class HAB_Type extends NamedEntity_Type {
	/** @generated
	 * @return the generator for this type
	 */
	@Override
	protected FSGenerator getFSGenerator() {return fsGenerator;}
	/** @generated */
	private final FSGenerator fsGenerator = 
	  new FSGenerator() {
	    public FeatureStructure createFS(int addr, CASImpl cas) {
	      if (HAB_Type.this.useExistingInstance) {
	        // Return eq fs instance if already created
	        FeatureStructure fs = HAB_Type.this.jcas.getJfsFromCaddr(addr);
	        if (null == fs) {
	          fs = new HAB(addr, HAB_Type.this);
	          HAB_Type.this.jcas.putJfsFromCaddr(addr, fs);
	          return fs;
	        }
	        return fs;
	      } else return new HAB(addr, HAB_Type.this);
	    }
  };
    /** @generated */
	public final static int typeIndexID = HAB.typeIndexID;
	/**@generated
	 * @modifiable true if feature requires okTst  (specified in jcasgen)
	 */
	public final static boolean featOkTst = JCasRegistry.getFeatOkTst("uk.ac.fenbelia.ondex.showAnnotations.HAB");
  
  
  /** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type 
	 */
  public HAB_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

  } 
}
