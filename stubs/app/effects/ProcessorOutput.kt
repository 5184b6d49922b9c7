// Stand-in for CameraX's SurfaceEdge under the name the processor node lambdas use.
package app.effects

typealias ProcessorOutput = processing.SurfaceLink
