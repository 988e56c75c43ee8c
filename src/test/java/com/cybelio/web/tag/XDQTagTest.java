/*
 * Renders small pages that use the project's custom tags on one TestWebapp, started once for the
 * whole class, and checks exact HTML fragments in the output. Query parameters pass values into
 * the pages. The checks match substrings, so any change to attribute order, quoting or spacing in
 * a tag's output breaks them. Some tests also read the response code stored by the most recent
 * get.
 */
package com.cybelio.web.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cybelio.web.TestWebapp;

/**
 * 每个标签渲染src/test/webapp/tags下的一个小页面
 */
public class XDQTagTest {

	private static TestWebapp app;

	@BeforeClass
	public static void start() throws Exception{
		app=new TestWebapp(null);
	}

	@AfterClass
	public static void stop() throws Exception{
		app.stop();
	}

	private static String page(String path) throws Exception{
		return app.get("/tags/"+path,null);
	}

	@Test
	public void pageHead() throws Exception{
		String html=page("pagehead.jsp");
		assertTrue(html.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"../x_jq/themes/_default/easyui.css\"/>"));
		assertTrue(html.contains("src=\"../x_jq/jquery.min.js\""));
		assertTrue(html.contains("href=\"../x_jq/xdq-default.css\""));
		// The number of split pieces minus one is the number of times easyui.css appears, so the
		// stylesheet link must appear exactly once.
		assertEquals(1,html.split("easyui.css").length-1);
		// An MSIE 8 User-Agent must switch the script to jquery-1.11.2.min.js and drop
		// jquery.min.js.
		html=app.get("/tags/pagehead.jsp","Mozilla/4.0 (compatible; MSIE 8.0)");
		assertTrue(html.contains("src=\"../x_jq/jquery-1.11.2.min.js\""));
		assertFalse(html.contains("jquery.min.js"));
	}

	@Test
	public void panel() throws Exception{
		assertTrue(page("panel.jsp").contains("<div class=\"xdq-panel\" xdq-options=\"width:'290px',height:'190px'\" >body</div>"));
	}

	@Test
	public void label() throws Exception{
		// l decodes to <b>&, which must be rendered as &lt;b&gt;&amp;.
		assertTrue(page("label.jsp?l=%3Cb%3E%26").contains("<span class=\"xdq-label\" >&lt;b&gt;&amp;</span>"));
	}

	@Test
	public void textFieldAndPassword() throws Exception{
		// v decodes to "x<, which appears in the value attribute as &quot;x&lt;.
		String html=page("textfield.jsp?v=%22x%3C");
		assertTrue(html.contains("<input type=\"text\" class=\"xdq-textfield\" name=\"t\" value=\"&quot;x&lt;\" xdq-options=\"width:'98px',height:'28px'\" />"));
		assertTrue(html.contains("<input type=\"password\" class=\"xdq-textfield\" name=\"p\" value=\"2026-12-15\" />"));
	}

	@Test
	public void textArea() throws Exception{
		String html=page("textarea.jsp");
		assertTrue(html.contains(">a&lt;b</textarea>"));
		// The text goes between the textarea tags and no value attribute is written.
		assertFalse(html.contains("value="));
	}

	@Test
	public void date() throws Exception{
		assertTrue(page("date.jsp").contains("<input type=\"text\" class=\"xdq-textfield xdq-date-text\" name=\"d\" value=\"2026-12-15\" readOnly=\"readonly\" /><div class=\"xdq-date-div\"></div>"));
		// 32 requests run at once on eight threads, spread over the years 2001 to 2008. For
		// example, i=9 asks for 2002. Any date that a page renders with another request's year
		// lowers its count below 500.
		ExecutorService pool=Executors.newFixedThreadPool(8);
		List<Future<String>> pages=new ArrayList<Future<String>>();
		for(int i=0;i<32;i++){
			String year=String.valueOf(2001+i%8);
			pages.add(pool.submit(()->page("dates.jsp?y="+year)));
		}
		for(int i=0;i<pages.size();i++){
			// Futures keep their submit order, so future i belongs to the year 2001+i%8.
			assertEquals(500,pages.get(i).get().split("value=\""+(2001+i%8)+"-01-01\"").length-1);
		}
		pool.shutdown();
	}

	@Test
	public void groupCheckboxAndRadio() throws Exception{
		String html=page("group.jsp");
		assertTrue(html.contains("name=\"g1\" value=\"a\" checked=\"checked\" />"));
		assertTrue(html.contains(">A&amp;B</span>"));
		assertTrue(html.contains("name=\"g1\" value=\"b\" />"));
		assertTrue(html.contains("type=\"radio\" style=\"vertical-align: middle;padding-left:0px;\" name=\"g2\" value=\"b\" checked=\"checked\" />"));
		assertTrue(html.contains(">B&amp;C</span>"));
		assertTrue(html.contains("name=\"g3\" value=\"x\" checked=\"checked\" />"));
		assertTrue(html.contains("name=\"own\" value=\"o\" checked=\"checked\" />"));
	}

	@Test
	public void selectAndOption() throws Exception{
		String html=page("select.jsp?s=1");
		assertTrue(html.contains("<select class=\"xdq-textfield xdq-select\" name=\"s\" value=\"1\" >"));
		assertTrue(html.contains("<option value=\"1\" selected=\"selected\" >one&amp;</option><option value=\"2\" >two</option></select>"));
		assertTrue(page("select.jsp").contains("<option value=\"1\" >one&amp;</option><option value=\"2\" selected=\"selected\" >two</option>"));
	}

	@Test
	public void button() throws Exception{
		String html=page("button.jsp");
		assertTrue(html.contains("<input type=\"reset\" class=\"xdq-button\" xdq-options=\"reset:true,formAction:'save.do'\" />"));
		assertTrue(html.contains("<input type=\"submit\" class=\"xdq-button\" xdq-options=\"formAction:'save.do',href:'h.jsp'\" />"));
		assertTrue(html.contains("<input type=\"button\" class=\"xdq-button\" xdq-options=\"href:'h.jsp'\" />"));
		assertTrue(html.contains("<input type=\"submit\" class=\"xdq-button\" xdq-options=\"width:'80px',height:'20px'\" />"));
	}

	@Test
	public void imageButton() throws Exception{
		// Piece 0 is the text before the first button, so pieces 1 to 4 are the four image buttons
		// in page order.
		String[] buttons=page("imagebutton.jsp").split("<span style=\"border:");
		assertTrue(buttons[1].contains("onClick=\"f()\""));
		assertTrue(buttons[2].contains("onClick=\"document.forms[0].action='a.do';document.forms[0].submit();\""));
		assertTrue(buttons[3].contains("onClick=\"window.location='h.jsp';\""));
		assertTrue(buttons[4].contains("onClick=\"document.forms[0].submit();\""));
		assertTrue(buttons[3].contains("<img style=\"vertical-align:middle;\" title=\"Go\"  src=\"i.png\"  />&nbsp;<span"));
		assertTrue(buttons[4].contains("src=\"i.png\"  /></span>"));
	}

	@Test
	public void currentPosition() throws Exception{
		assertTrue(page("position.jsp?nav=Home:/,List:list.jsp").contains("<div class=\"xdq-current-position\" >当前位置：<a href=\"/\" >Home</a><span style=\"font-weight:bold;\">&gt;&gt;</span><a href=\"list.jsp\" >List</a></div>"));
		// An empty nav renders nothing.
		assertEquals("",page("position.jsp?nav=").trim());
		// A nav entry without a colon renders the expected text:href format as a message, and the
		// response code is 500.
		assertTrue(page("position.jsp?nav=Home").contains("text:href[,text:href][,text:href]..."));
		assertEquals(500,app.status);
	}
}
