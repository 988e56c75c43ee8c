/*
 * Wraps matching requests in a DAO transaction. init reads an optional tx.properties from WEB-INF,
 * and doFilter decides per servlet path whether a request needs a transaction. useCurrentDao then
 * obtains the thread's current DAO through DaoCreater, runs the rest of the chain, and commits or
 * rolls back. Without the file a built-in pattern selects the paths; with it, the regex in
 * property tx does, and a missing or blank tx turns transactions off. The two fields set in init
 * are shared by all later requests and are only read in doFilter.
 */
package com.cybelio.web.common;

import com.cybelio.dao.DaoCreater;
import com.cybelio.dao.DaoException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class CurrentDaoFilter implements Filter {
		
		
		private boolean hasConfigFile;
		private Properties cfgProps;
		
	
		/**
		 * Prints err, then the message of e, then walks getCause() down to the last cause in the
		 * chain and prints that message. When e has no cause, the root line repeats e's own
		 * message.
		 */
		private void showError(Throwable e,String err){
			System.err.println("====错误（描述开始）================================");
			if(err!=null){
				System.err.println(err);
			}
			System.err.println("直接原因："+e.getMessage());
			for(Throwable ex=e;;ex=ex.getCause()){
				if(ex.getCause()==null){
					System.err.println("根本原因："+ex.getMessage());
					break;
				}
			}
			System.err.println("====错误（描述结束）================================");
		}
		
		/**
		 * If currentDao throws, the request still runs through the chain without a transaction and
		 * the failure is only printed. The two catch blocks differ only in whether the report
		 * comes before or after the chain.
		 */
		private void useCurrentDao(ServletRequest request,ServletResponse response,FilterChain chain)throws IOException, ServletException{
			try{
				DaoCreater.currentDao();
			}catch(DaoException e){
				chain.doFilter(request, response);	
				showError(e,"获取当前Dao对象失败!");
				return;
			}catch(Throwable e){
				showError(e,"获取当前Dao对象失败!");
				chain.doFilter(request, response);	
				return;
			}
			
			try{
				chain.doFilter(request, response);
				// Commit runs only when the whole chain returned normally. Any of the three caught
				// exception types rolls back instead and is rethrown unchanged, so the container
				// still sees it.
				DaoCreater.commitCurrentTx();
			} catch(RuntimeException e){
				DaoCreater.rollbackCurrentTx();
				showError(e,null);
				throw e;
			} catch(IOException e){
				DaoCreater.rollbackCurrentTx();
				showError(e,null);
				throw e;
			} catch(ServletException e){
				DaoCreater.rollbackCurrentTx();
				showError(e,null);
				throw e;
			}
		}

		@Override
		public void init(FilterConfig fConfig) throws ServletException {
			File txFile=new File(fConfig.getServletContext().getRealPath("/WEB-INF/tx.properties"));
			// hasConfigFile stays true when load fails with an IOException, so doFilter then reads
			// whatever cfgProps holds.
			hasConfigFile=txFile.exists();
			if(hasConfigFile){
				try {
					InputStream in = new FileInputStream(txFile);
					cfgProps=new Properties();
					cfgProps.load(in);
					in.close();
				} catch (FileNotFoundException e) {
					hasConfigFile=false;
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void destroy() {
			
		}

		/**
		 * @param request  ServletRequest or HttpServletRequest
		 * @param response ServletResponse or HttpServletResponse
		 */
		@Override
		public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
				throws IOException, ServletException {
			
			HttpServletRequest req=(HttpServletRequest)request;
			
			final String path=req.getServletPath();
			
			if(!hasConfigFile){
				// Default selection: the last path segment may contain no '.', '(' or ')' and may
				// end in .jsp, .do or .action. So /user/list.do and /user/list get a transaction,
				// while /css/site.css is passed straight through.
				if(!Pattern.matches("(/.+)*/[^(\\.)]+(\\.((jsp)|(do)|(action)))?",path)){
					chain.doFilter(request, response);
					return;
				}
				useCurrentDao(request, response, chain);
			}else{
				// With the file present, property tx must be a regex matching the whole servlet
				// path. An absent or blank tx means no request gets a transaction.
				if(!cfgProps.containsKey("tx")||cfgProps.getProperty("tx").trim().equals("")){
					chain.doFilter(request, response);
					return;
				}
				if(!Pattern.matches(cfgProps.getProperty("tx"), path)){
					chain.doFilter(request, response);
					return;
				}else{
					useCurrentDao(request, response, chain);
				}
			}
		}
	}
