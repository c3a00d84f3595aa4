package org.dalmerex.jtrioo;

/**
 * Gives the one shared resource manager.
 * 
 */
public final class ResourceManagerFactory {

	private static final ResourceManager resourceManager = new ResourceManager();

	private ResourceManagerFactory() {
		// Static class
	}

	public static ResourceManager getResourceManager() {
		return resourceManager;
	}
}
