package org.solrono.doc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The settings a document keeps in its file. The base holds none; subclasses write and read their
 * fields in the same order.
 */
public class DocSettings {
	public void write(DataOutputStream fout) throws IOException {
	}

	public void read(DataInputStream fin) throws IOException {
	}
}
