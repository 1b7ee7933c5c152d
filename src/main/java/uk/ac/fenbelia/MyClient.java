/*
 * Sends one multipart POST with a single pearFile part to the URL in the myclient.url system
 * property. It then prints the HTTP status and writes the status line to standard error when the
 * status is not 200.
 */
package uk.ac.fenbelia;

import java.io.File;
import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.MultipartPostMethod;

public class MyClient {
	
	public void testCheckIfWorklfowExists() throws IOException {
 		MultipartPostMethod method = new MultipartPostMethod(System.getProperty("myclient.url", "http://ws-host.example:8080/UCompareRestServices/LinkWithUCompare"));
 		method.addRequestHeader("Content-type", "multipart/form-data");
 		File f = new File(System.getProperty("myclient.file", "/home/user/Desktop/exportedJars/mySimpleServer.jar"));
 		method.addParameter("pearFile", f.getName(), f);
 		HttpClient mHttpClient = new HttpClient();
 		int statusCode = mHttpClient.executeMethod(method); 
        System.out
                .println("Status : " + statusCode);
        // Any code other than 200, including other 2xx codes, counts as a failure here.
        if (statusCode != 200) {
            System.err.println("Method failed: " + method.getStatusLine());
        }       
        method.getResponseBodyAsString();
 	}

 	public static void main(String[] args) throws IOException {
         MyClient myClient = new MyClient();
         myClient.testCheckIfWorklfowExists();
     }
}
