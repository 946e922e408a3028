/*
 * Declares an empty Serializable type with no fields or methods.
 */
package app.model;

import java.io.Serializable;

public class Marker implements Serializable {}
