/*
 * Reads a whole text file into one string, returning null for a null path, a directory, a missing
 * file or a read error, and logging each of those cases except the null path.
 */
package app.device.convert;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {

	public String readFile(String filePath) {
		StringBuilder builder;

		if (filePath == null)
			return null;
		
		File file = new File(filePath);
		if(file.isDirectory())
		{
			Log.d("FileUtil", filePath + " is directory");
			return null;
		}
		
		// Try-with-resources closes the whole reader chain, and the reader uses the platform
		// default charset.
		try (FileInputStream fs = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(fs);
			BufferedReader br = new BufferedReader(isr)) {
			String res;
			builder = new StringBuilder();
			// readLine strips line terminators, so each line gets "\n" added back: a file "a\r\nb"
			// returns "a\nb\n", and an empty file returns "".
			while((res = br.readLine()) != null)
			{
				res += "\n";
				builder.append(res);
			}
		} catch(FileNotFoundException e) {
			Log.d("FileUtil", filePath + " doesn't found!");
			return null;
		} catch (IOException e) {
			Log.d("FileUtil", filePath + " read exception, " + e.getMessage());
			return null;
		}
		
		return builder.toString();
	}

}
