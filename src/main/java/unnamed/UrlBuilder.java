/*
 * Wraps a URL string; the no-argument form builds the version page from the package suffix plus
 * ".html".
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class UrlBuilder {
	String url = "http://legacy.example/php/";
	
	
	public UrlBuilder(){
		this.url = "http://studio.example/version/";
		url = url + YoActivity.getInstance().getPackageSuffix() + ".html";
		
	}
	
	public UrlBuilder(String url){
		this.url = url;
	}
}
