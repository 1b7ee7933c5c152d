package uk.ac.fenbelia.ondex.runCRF;

/**
 * A named entity found by the CRF: its type (the X of its B-X and I-X labels), its span in the
 * document text and the CRF's probability of its labels.
 */
public final class NamedEntity {
	String type;
	int start;
	int end;
	double confidence;

	public NamedEntity(String type, int start, int end, double confidence) {
		this.type = type;
		this.start = start;
		this.end = end;
		this.confidence = confidence;
	}

	public String getType() {
		return type;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public double getConfidence() {
		return confidence;
	}
}
