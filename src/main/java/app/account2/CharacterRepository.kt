/*
 * Loads characters through a Retrofit LataamoService created once for the object. A single
 * character goes through CharacterRequest, a NetworkResource subclass, and is subscribed on the IO
 * scheduler. Lists come from the content endpoint without Resource wrapping and keep only items
 * that are Character instances, so failures there arrive as stream errors.
 */
package app.account2

import app.network.NetworkClient
import fi.calvavex.lataamo.model.Character
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object CharacterRepository {
    private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)

    fun fetchCharacter(characterId: Int): Observable<Resource<Character>> =
        CharacterRequest(characterId).result.subscribeOn(Schedulers.io())

    fun fetchCharacters(
        limit: Int? = null,
        offset: Int? = null,
        order: String? = null,
        shuffle: Boolean? = null,
        characterId: List<Int>? = null,
        publication: Int? = null
    ): Observable<List<Character>> =
        service.getCharactersContent(
            mutableMapOf<String, String>().also<MutableMap<String, String>> {
                // Only non-null arguments become query entries, so a call with no arguments sends
                // an empty map.
                limit?.let { l -> it["limit"] = l.toString() }
                offset?.let { o -> it["offset"] = o.toString() }
                order?.let { o -> it["order"] = o }
                shuffle?.let { s -> it["shuffle"] = if (s) "1" else "0" }
                // Ids are joined with commas, so listOf(3, 7) becomes "3,7".
                characterId?.let { id -> it["characterId"] = id.joinToString(",") }
                publication?.let { p -> it["publication"] = p.toString() }
            }
        ).map { content -> content.items.mapNotNull { it as? Character } }

    private class CharacterRequest(private val characterId: Int) :
        NetworkResource<Character>() {
        override fun createCall(): Observable<Character> {
            return service.getCharacter(characterId.toString())
        }
    }
}
