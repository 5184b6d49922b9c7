// Stand-in for Play services' StatusExceptionMapper.
package app.api;

/** Maps a failed Status to an exception. */
public class StatusExceptionMapper {
}
