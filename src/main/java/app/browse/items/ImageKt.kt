/*
 * Picks a non-blank default image URL, else the listing one, or null.
 */
package app.browse.items

import fi.calvavex.lataamo.model.page.Image

private fun Image?.getDefaultOrListingImage() = this?.defaultImage?.takeIf { it.isNotBlank() } ?: this?.listing

fun Image?.imageUrl(): String? = getDefaultOrListingImage()
