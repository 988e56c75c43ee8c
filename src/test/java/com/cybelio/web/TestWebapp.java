/*
 * Starts an embedded Jetty server with JSP support on a free port, serving a web app built from
 * several stacked resource directories, and fetches pages from it over HTTP. The constructor
 * builds the directory stack and starts the server. get reads the bound port, sends a request,
 * stores the response code in status and returns the body. stop shuts the server down. Tests read
 * status after get and use context to add servlets while the server runs.
 */
package com.cybelio.web;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * 测试用Jetty：web.xml与xdq.tld取自src/main/webapp，测试页面取自src/test/webapp，
 * txProperties不为null时另有一个只含WEB-INF/tx.properties的目录（在target下）放在最前；
 * txProperties为空串时tx.properties是一个目录（存在但不能读）
 */
public class TestWebapp {

	/**
	 * Port 0 makes the operating system choose a free port, which get reads back from the first
	 * connector.
	 */
	private final Server server=new Server(0);

	public int status;

	public final WebAppContext context=new WebAppContext();

	public TestWebapp(String txProperties) throws Exception{
		String[] bases={"src/main/webapp","src/test/webapp"};
		if(txProperties!=null){
			File dir=Files.createTempDirectory(Paths.get("target"),"tx").toFile();
			new File(dir,"WEB-INF").mkdir();
			File txFile=new File(dir,"WEB-INF/tx.properties");
			if(txProperties.isEmpty()){
				txFile.mkdir();
			}else{
				Files.write(txFile.toPath(),txProperties.getBytes(StandardCharsets.ISO_8859_1));
			}
			// The temporary directory comes first, so its WEB-INF/tx.properties wins over any file
			// at the same path in later directories.
			bases=new String[]{dir.getPath(),bases[0],bases[1]};
		}
		context.setBaseResource(new ResourceCollection(bases));
		// Registers the Jasper initializer so the server can compile and run JSP pages.
		context.addBean(new ServletContextHandler.Initializer(context,new JettyJasperInitializer()));
		server.setHandler(context);
		server.start();
	}

	public String get(String path,String userAgent) throws Exception{
		int port=((ServerConnector)server.getConnectors()[0]).getLocalPort();
		HttpURLConnection conn=(HttpURLConnection)new URL("http://localhost:"+port+path).openConnection();
		if(userAgent!=null){
			conn.setRequestProperty("User-Agent",userAgent);
		}
		status=conn.getResponseCode();
		// For codes of 400 and above the body is read from the error stream, because
		// getInputStream throws for those codes.
		try(InputStream in=status<400?conn.getInputStream():conn.getErrorStream();Scanner s=new Scanner(in,"UTF-8")){
			// The "\\A" delimiter makes the whole body a single token, and an empty body returns
			// "".
			return s.useDelimiter("\\A").hasNext()?s.next():"";
		}
	}

	public void stop() throws Exception{
		server.stop();
	}
}
