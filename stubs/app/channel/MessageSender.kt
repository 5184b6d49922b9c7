// Stand-in for Flutter's BinaryMessenger under the name the webview callbacks use.
package app.channel

typealias MessageSender = messaging.BinaryMessenger
