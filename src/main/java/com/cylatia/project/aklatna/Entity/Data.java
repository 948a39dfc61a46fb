/*
 * Declares an empty entity class with no fields or methods.
 */
package com.cylatia.project.aklatna.Entity;

public class Data {
}
