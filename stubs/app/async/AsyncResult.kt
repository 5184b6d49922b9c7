// Stand-in for Guava's ListenableFuture (app.async name).
package app.async

typealias AsyncResult = listenable.PendingResult
