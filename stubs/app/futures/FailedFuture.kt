// Stand-in for Guava's immediate failed future (app.futures name).
package app.futures

typealias FailedFuture = futures.FailedFuture
