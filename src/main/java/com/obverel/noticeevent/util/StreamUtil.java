/*
 * Reads an InputStream to its end in 1 KB chunks, closes it, and decodes the bytes with the
 * platform default charset.
 */
package com.obverel.noticeevent.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/*输入流读取类*/
public class StreamUtil {	
	public static String readToString(InputStream is) throws IOException{
	      int lenght = 0;  
	      byte[] buffer = new byte[1024];  
	      ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	      // read returns -1 only at end of stream; each pass copies just the lenght bytes actually
	      // read.
	      while((lenght = is.read(buffer))!=-1){  
	          baos.write(buffer, 0, lenght);  
	      }  
	      is.close();  
	      String result = baos.toString();  
	      baos.close();
	      return result;
	}
}
