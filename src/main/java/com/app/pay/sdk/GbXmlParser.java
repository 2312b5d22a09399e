/*
 * Builds the request XML for a payment message. buildXml adds a request root to the given dom4j
 * document and then appends ten child elements. Each value is taken from the map under the same
 * tag name, so the tag constants serve as both element names and map keys.
 */
package com.app.pay.sdk;

import android.content.Context;

import com.app.pay.PayXmlParser;

import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * The constructor only forwards the context and XML string to PayXmlParser.
 */
class GbXmlParser extends PayXmlParser {

	GbXmlParser(Context ctx, String xml){
		super(ctx, xml);		
	}
	
	/*
	 <request>  
		   <msgType>******</msgType>  
		   <versionId>**</versionId>  
		   <hRet>***</hRet>  
		   <status>**</status>
		   <userId>*****</userId>
		   <cpId>*********</cpId> 
		   <cpServiceId>**********</cpServiceId>
		   <consumeCode>*********</consumeCode>
		   <channelId>******</channelId>
		   <cpparam></cpparam>
		  </request>
	*/
	static final String FILENAME = "gb_info.xml";
	//请求参数
	static final String TAG_REQUEST					= "request";
	static final String TAG_HRET					= "hRet";//执行结果
	static final String TAG_STATUS					= "status";//业务状态
	static final String TAG_MSG_TYPE				= "msgType";//消息类型
	static final String TAG_VERSION_ID				="versionId";//版本号
	static final String TAG_USER_ID					= "userId";
	static final String TAG_CP_ID					= "cpId";//开发者ID
	static final String TAG_CP_SERVICE_ID			= "cpServiceId";//开发商品ID
	static final String TAG_CHANNEL_ID				= "channelId";
	static final String TAG_CP_PARAM				= "cpparam";
	static final String TAG_CONSUME_CODE			= "consumeCode";

	/**
	 * 构建XML
	 */
	protected void buildXml(Document doc,Map<String,String> map){

		// dom4j allows a single root element, so doc should have no root when buildXml runs.
		Element rootEle = doc.addElement(TAG_REQUEST);
		// Children are appended in this fixed order, matching the sample layout above; a tag
		// missing from the map passes null to addElement.
		addElement(rootEle, TAG_MSG_TYPE,map.get(TAG_MSG_TYPE));
		addElement(rootEle, TAG_VERSION_ID,map.get(TAG_VERSION_ID));		
		addElement(rootEle, TAG_HRET,map.get(TAG_HRET));		
		addElement(rootEle, TAG_STATUS,map.get(TAG_STATUS));		
		addElement(rootEle, TAG_USER_ID,map.get(TAG_USER_ID));		
		addElement(rootEle, TAG_CP_ID,map.get(TAG_CP_ID));		
		addElement(rootEle, TAG_CP_SERVICE_ID,map.get(TAG_CP_SERVICE_ID));
		addElement(rootEle, TAG_CONSUME_CODE,map.get(TAG_CONSUME_CODE));
		addElement(rootEle, TAG_CHANNEL_ID,map.get(TAG_CHANNEL_ID));
		addElement(rootEle,TAG_CP_PARAM,map.get(TAG_CP_PARAM));
	}

}
