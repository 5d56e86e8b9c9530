/*
 * One entry of the MMC list: its track id and page URL.
 */
package unnamed;

public final class ChannelItem {
	public int trackId;
	public String url;

	public ChannelItem(int trackId, String url) {
		this.trackId = trackId;
		this.url = url;
	}
}
