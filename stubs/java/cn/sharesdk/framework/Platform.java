/*
 * Stand-in for the ShareSDK share service (not available here): a platform is only its name.
 */
package cn.sharesdk.framework;

public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
