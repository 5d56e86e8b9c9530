/*
 * Network listener that sends one report about a save file once its client connects. The report
 * joins the app's package suffix, the account email, the file name, its key and the raw lines read
 * from disk, separated by '!'.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class ErrorReport extends ConnectListener {
	private final String rawString;
	private SaveFile file;
	
	ErrorReport(SaveFile file, String rawString) {
		super();
		this.file = file;
		this.rawString = rawString;
	}
	
	@Override
	public final void onConnected(NetworkClient client) {
		String packageName = YoActivity.getInstance().getPackageSuffix();
		String accountId = YoActivity.getInstance().getAccountEmail();
		String fileName = file.fileName;
		String key = file.key;
		
		// rawString already joins the file's lines with "<br>", so the whole report goes out in a
		// single send.
		String msg = packageName + "!" + accountId + "!" + fileName + "!" + key + "!" + rawString;
		client.send(msg);
	}
}
