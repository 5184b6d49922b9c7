// Stand-in for CameraX's SurfaceRequest under the name the recorder and preview lambdas use.
package app.camera

typealias SurfaceDemand = camera.InputSurfaceRequest
