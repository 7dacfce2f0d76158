/*
 * Session listener: readiness is answered with a boolean, followed by change and numeric event
 * notices.
 */
package session;

/** Told when a session is ready or changes, and of its events. */
public interface SessionListener {
    boolean onSessionReady(Session session);

    void onSessionChanged(Session session, boolean z);

    void onEvent(int i, long j, long j2);
}
