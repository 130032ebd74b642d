/*
 * An Error, not an Exception, so handlers that catch Exception miss it.
 */
package reflect.impl

class UnsupportedFeatureError(message: String) : Error(message)
