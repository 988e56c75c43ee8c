<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<% pageContext.setAttribute("arr",new String[]{"a","c"}); pageContext.setAttribute("list",java.util.Arrays.asList("b")); %>
<xdq:group name="g1" value="${arr}"><xdq:checkbox value="a" text="A&B"/><xdq:checkbox value="b" checked="true"/></xdq:group>
<xdq:group name="g2" value="${list}"><xdq:radio value="b" text="B&C"/></xdq:group>
<xdq:group name="g3" value="x"><xdq:radio value="x"/></xdq:group>
<xdq:checkbox name="own" value="o" checked="true"/>
