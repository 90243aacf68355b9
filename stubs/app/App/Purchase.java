package app.App;

/**
 * Stand-in for an in-app billing purchase record. No store runs here, so none is ever made.
 */
public class Purchase {
}
