package session;

/** A session that a SessionListener follows. */
public class Session {
}
