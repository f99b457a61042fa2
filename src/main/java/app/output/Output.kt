package app.output

/** A byte sink handed out by an OutputFactory. */
interface Output
