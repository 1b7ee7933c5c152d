/*
 * Holds one token's text, its start and end offsets and its BIO tag, all set by the four-argument
 * constructor; the id and document id are filled in later through setters.
 */
package uk.ac.fenbelia.ondex.runCRF;

public final class Token {
    String value;
    int start;
    int end;
    int id;
    String docId;
	String bioTag;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public Token(String value, int start, int end, String bioTag) {
        this.start = start;
        this.end = end;
        this.value = value;
        this.bioTag = bioTag;
    }

    public Token() {

    }

    public String getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

	public String getBioTag() {
		return bioTag;
	}

	/**
	 * Package-private, so only code in this package can change the tag after construction.
	 */
	void setBioTag(String bioTag) {
		this.bioTag = bioTag;
	}
}
