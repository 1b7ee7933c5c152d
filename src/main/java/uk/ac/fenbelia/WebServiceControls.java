package uk.ac.fenbelia;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import uk.ac.fenbelia.commons.FileFunctionalities;
import uk.ac.fenbelia.commons.XMLFunctionalities;

public class WebServiceControls {

	//It will just perform standard analysis and check if all the prerequisites of an upload exist
	public static boolean checkIntegrityOfUploadedFiles(byte[] pearFile, byte[] webServiceDocumentationFile){
		if(pearFile == null || pearFile.length == 0 ){
			return false;
		}
		if(webServiceDocumentationFile == null || webServiceDocumentationFile.length == 0 ){
			return false;
		}
		//If everything succeeds
		return true;
	}
	
	//Checks whether the name of the web service or the same workflow already exists
	public static String checkForExistingWebServices(String webServiceDescription, String nameOfTheWebService, String pathToWebServiceLog ) throws IOException, ParserConfigurationException, SAXException{
		String statusCode = "";
		String webServiceLogContent = "";
        	webServiceLogContent = FileFunctionalities.getStringFromFile(pathToWebServiceLog +"/"+ "webServiceDescriptions.xml");
        
        	 //Get the names of existing web services
        	Vector<String> webServiceNames = XMLFunctionalities.getListOfNodeNames("name",webServiceLogContent);
        	 //Get the list of all components for each web service
        	Vector<Vector<String>> listOfComponentsPairWebService = XMLFunctionalities.getListOfValuesPairWebService(webServiceLogContent, "component");
        	Vector<Vector<String>> listOfParameterValuesPairWebService = XMLFunctionalities.getListOfValuesPairWebService(webServiceLogContent, "parameterValues");
        	
        	Vector<String> listOfComponents = XMLFunctionalities.getListOfNodeNames("component",webServiceDescription);
        	XMLFunctionalities.getListOfNodeNames("parameterName",webServiceDescription);
        	Vector<String> listOfParameterValues = XMLFunctionalities.getListOfNodeNames("parameterValues",webServiceDescription);
        	 if(listOfComponentsPairWebService.size()==0){
             	statusCode = "OK";
             	return statusCode;
        	 }
        	//Check if the name of the web service exists
           if(webServiceNames.contains(nameOfTheWebService)){
           	statusCode = "webServiceNameExists";
           	return statusCode;
           }
           boolean sameComponents=true;
           boolean sameParametersAndComponents=true;
           int indexOfSameWebService = 0;
           int indexOfSameWebServiceInComponents = 0;
           Vector<String> listOfComponentsInThisWebService;
           for(int i=0; i<listOfComponentsPairWebService.size(); i++){
        	   //For each web service get the components
        	   listOfComponentsInThisWebService = listOfComponentsPairWebService.get(i);
        	   sameComponents=true;
        	   //If the component sizes are equal check the actual contents
        	   if(listOfComponentsInThisWebService.size() ==listOfComponents.size()){
        		   for(int j=0; j<listOfComponents.size(); j++){
        			   if(!listOfComponentsInThisWebService.contains(listOfComponents.get(j))){
        				   //Do not continue the for loop if the components of the two components are not equal
        				   sameComponents=false;
        				   break;
        			   }
        		   }
        	   }
        	   //If we the components are not equal
        	   else{
        		   sameComponents=false;
        	   }
        	   //If the components are equal for a web service then brake of the loop for the web services
        	   if(sameComponents){
        		   indexOfSameWebServiceInComponents = i;
        		   System.out.println("BRAKING AT SAME COMPONENTS: "+sameComponents+" : "+listOfComponents.size());
        		   break;
        	   }
           }
           
           Vector<String> listOfParameterValuesInThisWebService;
           //Come here if the workflow has components
           //If the components are the same then check for the parameter values
           if(sameComponents && listOfParameterValues.size()!=0){
           //For all web services check parameter values
	           for(int i=0; i<listOfParameterValuesPairWebService.size(); i++){
	        	   listOfParameterValuesInThisWebService = listOfParameterValuesPairWebService.get(i);
	        	   //Only a web service with the same components can hold the same workflow
	        	   sameParametersAndComponents=listOfComponentsPairWebService.get(i).size()==listOfComponents.size() && listOfComponentsPairWebService.get(i).containsAll(listOfComponents);
	        	   //if the above condition has succeeded check if the size of parameters are the same
	        	   if(sameParametersAndComponents && listOfParameterValuesInThisWebService.size() ==listOfParameterValues.size()){
	        		   for(int j=0; j<listOfParameterValues.size(); j++){
	        			   if(!listOfParameterValuesInThisWebService.contains(listOfParameterValues.get(j))){
	        				   //Do not continue the for loop if the parameter values are not equal
	        				   sameParametersAndComponents=false;
	        				   break;
	        			   }
	        		   }
	        	   }
	        	   //If the parameter values are not equal
	        	   else{
	        		   sameParametersAndComponents=false;
	        	   }
	        	   //If the parameter values are equal for a web service then brake of the loop for the web services
	        	   if(sameParametersAndComponents){
	        		   indexOfSameWebService = i;
	        		   break;
	        	   }
	           }
           }
           else if(sameComponents && listOfParameterValues.size()==0){
        	   indexOfSameWebService = indexOfSameWebServiceInComponents;
           }
           else{
        	   sameParametersAndComponents=false;
           }
           //If everything is the same return that the workflow already exists on that webservice
           if(sameParametersAndComponents){
        	   return "workflowExistsInAnotherWebService" + "$$$" +webServiceNames.get(indexOfSameWebService);
           }
           
		return "OK";
	}
	
	
}
