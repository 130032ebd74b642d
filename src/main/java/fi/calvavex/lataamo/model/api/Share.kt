/*
 * Holds a single mutable storyId integer.
 */
package fi.calvavex.lataamo.model.api

class Share(var storyId: Int)
