/*
 * Downloads a URL's body as one UTF-8 string and parses a string into a DOM document; a null
 * string makes getDomElement fail too and return null.
 */
package com.lordarex.moviesinfo;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** Both methods return null on an error. */
public class XMLParser {

	public String getXmlFromUrl(String url) {
		try {
			// The "\A" delimiter matches only the start of input, so next() returns the whole
			// stream.
			return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Document getDomElement(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
