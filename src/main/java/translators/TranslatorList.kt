package translators

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

/**
 * Translators wrapper class.
 */
class TranslatorList(val translators: List<TypeAttributeTranslator>)
