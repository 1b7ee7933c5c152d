package uk.ac.fenbelia.ondex.document;

import java.util.List;

/** A token represents an atomic unit of annotated text.
 * Method getTokenSequence() returns a tokenSequence
 * (the object representing the sentence in which the the token appears).
 * To navigate tokens one by one get the tokenSequence and then retrieve the wanted token.
 */

public final class Token{

	/**
	 * value, start, end and bioTag come from the constructor; id stays 0 and docId null until
	 * their setters are called.
	 */
	int start;
	int end;
	int id;
	String value;
	String docId;
	String bioTag;
	TokenSequence tokenSequence;
	private List<Token> chunk;
	
	
	public String getDocId() {
		return docId;
	}
	
	public void setDocId(String docId) {
		this.docId = docId;
	}

	private String chunkType;

	public Token(String value ,int start, int end, String bioTag) {
		this.start = start;
		this.end = end;
		this.value = value;
		this.bioTag = bioTag;
	}

	
	/** Return the token after number tokens away from this.
	 * If return value is null, the token is out of the sequence.
	 */
	public Token getNAfter(int n){
		// pos indexes tokenSequence.getTokens(), so id must equal this token's position in that
		// list; a negative n looks backwards.
		int pos = n+this.id;
		if (tokenSequence==null) return null;
		if (tokenSequence.getTokens().size()>pos && pos>=0){
			return tokenSequence.getTokens().get(pos);
		}
		return null;
	}
		
	public String getValue() {
		return value;
	}

	public int getId() {
		return id;
	}
	
	public void setId(int id){
		this.id = id;
	}
	
	public int getStart(){
		return start;
	}

	public int getEnd(){
		return end;
	}
	
	public String getBioTag() {
		return bioTag;
	}

	/**
	 * Package-private, so only classes in this package can retag a token.
	 */
	void setBioTag(String bioTag) {
		this.bioTag = bioTag;
	}

	public TokenSequence getTokenSequence() {
		return tokenSequence;
	}

	public List<Token> getChunk() {
		return chunk;
	}

	public void setChunk(List<Token> chunk) {
		this.chunk = chunk;
	}

	public String getChunkType() {
		return chunkType;
	}

	public void setChunkType(String chunkType) {
		this.chunkType = chunkType;
	}
		

}
