/*
 * Holds a single mutable integer rating.
 */
package fi.calvavex.lataamo.model.api

class Rating(var rating: Int)
