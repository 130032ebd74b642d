package translators

import types.Translator

/**
 * Translators wrapper class.
 */
class TranslatorList(val translators: List<Translator>)
