package unnamed;

/**
 * The owner an {@link ExecuteAction} runs.
 */
interface ExecutableTarget {
	void execute();
}
