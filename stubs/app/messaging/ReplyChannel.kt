// Stand-in for Flutter's BasicMessageChannel under the name the webview callbacks use.
package app.messaging

typealias ReplyChannel = channel.MessageChannel
