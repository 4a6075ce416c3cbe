// Stands in for the ReqChecker host's API.
package com.reqchecker.reader.common.api;

/** The font of a piece of text. */
public class FontInfo {
}
