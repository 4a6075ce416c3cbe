// Stands in for the ReqChecker host's API.
package com.reqchecker.reader.common.implement.position;

/** A place in a document. */
public abstract class AbstractPosition {
}
