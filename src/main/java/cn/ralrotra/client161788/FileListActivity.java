/*
 * Shows a directory listing. A FileListView is placed in the dispatcher, and showFiles fills
 * listView with the root path followed by each file's path. That list is kept so getFileList can
 * return it.
 */
package cn.ralrotra.client161788;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity {

	private ArrayList fileList = null;
	public ListView listView;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dispatcher.removeAllViews();
		dispatcher.addView(new FileListView(this,this));
	}
	
	public static void showFiles(FileListActivity fileListActivity, String rootFile, File[] files) {
		try {
			fileListActivity.titleView.setText(rootFile);
			fileListActivity.fileList = new ArrayList();
			// The root path is row 0, so file rows start at index 1. If listView is unset or files
			// is null, the code ends in the catch, which shows the exception message as a toast.
			fileListActivity.fileList.add(rootFile);
			for (File file : files) {
				fileListActivity.fileList.add(file.getPath());
			}
			FileListAdapter adapter = new FileListAdapter(fileListActivity, fileListActivity, fileListActivity.fileList);
			fileListActivity.listView.setAdapter(adapter);
			
		} catch (Exception e) {
			Toast.makeText(fileListActivity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public static ArrayList getFileList(FileListActivity fila) {
		return fila.fileList;
	}

}
