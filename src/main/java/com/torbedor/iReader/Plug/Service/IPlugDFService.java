package com.torbedor.iReader.Plug.Service;

/**
 * The document-feature plugin (DFService): it turns a piece of a book's text into the book's
 * feature code. It reads getDocStrLen characters, from the end when getDocDirction is false.
 */
public interface IPlugDFService {
    int getDocStrLen();

    boolean getDocDirction();

    String getFeatureStr(String text);
}
