package uk.ac.fenbelia.ondex.showAnnotations;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.u_compare.shared.semantic.NamedEntity;

/** A habitat named entity.
 * @generated */
public class HAB extends NamedEntity {
	/** @generated */
	@SuppressWarnings ("hiding")
	public final static int typeIndexID = JCasRegistry.register(HAB.class);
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
	protected HAB() {/* intentionally empty block */}

	/** Internal - constructor used by generator
	 * @generated
	 * @param addr low level Feature Structure reference
	 * @param type the type of this Feature Structure
	 */
	public HAB(int addr, TOP_Type type) {
		super(addr, type);
	}

	/** @generated
	 * @param jcas JCas to which this Feature Structure belongs
	 * @param begin offset to the begin spot in the SofA
	 * @param end offset to the end spot in the SofA
	 */
	public HAB(JCas jcas, int begin, int end) {
		super(jcas, begin, end);
	}
}
