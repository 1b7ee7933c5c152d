package uk.ac.fenbelia.metanet;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

/** A token with its lttoolbox analysis.
 * @generated */
public class ApertiumToken extends Annotation {
	/** @generated */
	@SuppressWarnings ("hiding")
	public final static int typeIndexID = JCasRegistry.register(ApertiumToken.class);
	/** @generated */
	@SuppressWarnings ("hiding")
	public final static int type = typeIndexID;
	/** @generated
	 * @return index of the type
	 */
	@Override
	public int getTypeIndexID() {return typeIndexID;}

	/** Never called.  Disable default constructor
	 * @generated */
	protected ApertiumToken() {/* intentionally empty block */}

	/** Internal - constructor used by generator
	 * @generated
	 * @param addr low level Feature Structure reference
	 * @param type the type of this Feature Structure
	 */
	public ApertiumToken(int addr, TOP_Type type) {
		super(addr, type);
	}

	/** @generated
	 * @param jcas JCas to which this Feature Structure belongs
	 * @param begin offset to the begin spot in the SofA
	 * @param end offset to the end spot in the SofA
	 */
	public ApertiumToken(JCas jcas, int begin, int end) {
		super(jcas, begin, end);
	}

	//*--------------*
	//* Feature: morphology

	/** getter for morphology - gets the analysis between ^ and $
	 * @generated
	 * @return value of the feature
	 */
	public String getMorphology() {
		if (ApertiumToken_Type.featOkTst && ((ApertiumToken_Type)jcasType).casFeat_morphology == null)
			jcasType.jcas.throwFeatMissing("morphology", "uk.ac.fenbelia.metanet.ApertiumToken");
		return jcasType.ll_cas.ll_getStringValue(addr, ((ApertiumToken_Type)jcasType).casFeatCode_morphology);}

	/** setter for morphology - sets the analysis between ^ and $
	 * @generated
	 * @param v value to set into the feature
	 */
	public void setMorphology(String v) {
		if (ApertiumToken_Type.featOkTst && ((ApertiumToken_Type)jcasType).casFeat_morphology == null)
			jcasType.jcas.throwFeatMissing("morphology", "uk.ac.fenbelia.metanet.ApertiumToken");
		jcasType.ll_cas.ll_setStringValue(addr, ((ApertiumToken_Type)jcasType).casFeatCode_morphology, v);}
}
