package app.account2

import io.reactivex.Observable

/**
 * A class which describes a network resource and its status of fetching. It emits [Resource.Loading]
 * before loading the resource, and [Resource.Loaded] or [Resource.Failure] after the resource has
 * been fetched.
 */
abstract class NetworkResource<T> {

    /**
     * Emits Loading first, then exactly one Loaded or Failure per item from createCall. Errors
     * never reach subscribers as onError.
     */
    val result: Observable<Resource<T>>

    /**
     * Defines a network action i.e. where to fetch the resource.
     */
    abstract fun createCall(): Observable<T>

    /**
     * Transforms the resource. Can be used by subclasses to perform transformations to [T].
     */
    open fun transform(data: T): T {
        return data
    }

    /**
     * Called once the resource has been fetched, before it is transformed. The default
     * implementation is left as empty.
     */
    protected open fun onStart() { }

    /**
     * Called once on error. it is called before the creation
     * of the [Resource.Failure] The default implementation
     * is left as empty.
     */
    protected open fun onError() { }

    private fun wrapResult(x: Resource<T>): Resource<T> {
        return x
    }

    init {
        // createCall is deferred until subscription, after construction, so overrides can use
        // properties declared in the subclass body.
        val mappedSource = Observable.defer { createCall() }
            .map {
                // This runs only after an item has arrived, so onStart never runs when the call
                // fails.
                onStart()
                wrapResult(Resource.Loaded(transform(it)))
            }
            .onErrorReturn {
                onError()
                Resource.Failure(it.toErrorReason(), it)
            }

        result = Observable.concat(
            Observable.just(Resource.Loading()),
            mappedSource
        )
    }
}
