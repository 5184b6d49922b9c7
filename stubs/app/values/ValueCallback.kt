// Stand-in for Kotlin Function1 (app.values name).
package app.values

typealias ValueCallback = app.media.ResultCallback
