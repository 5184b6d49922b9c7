// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer (app.concurrent name).
package app.concurrent

typealias FutureCompleter = concurrent.Completer
