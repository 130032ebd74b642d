/*
 * Matches URLs with a `/lue/tarina/<positive number>/` segment, capturing the number.
 */
package app.login.web

import java.util.regex.Pattern

val competitionPattern: Pattern = Pattern.compile(".*/lue/tarina/([1-9]\\d*)/.*")
