package uk.ac.fenbelia;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.uima.simpleserver.Service;

import uk.ac.fenbelia.commons.FileFunctionalities;

public class LinkWithUCompare extends HttpServlet {
	
	private static final long serialVersionUID = 1L;
	
    public static final String CHARACTER_ENCODING = "ISO-8859-1"; //$NON-NLS-1$
    public static final String MODE_PEAR_FILE = "pear_file";
    public static final String MODE_PARAMETER = "mode";
    public static final String PARAM_WORKFLOW_EXISTS = "workflowExists";
    
    /*
     * instead of Servlet use Service here
     */
    public Service server = null;

    // remember if initialization was successful
    protected boolean initializationSuccessful = false;

    private Logger logger = Logger.getAnonymousLogger();
	private final boolean localInit;

	public static final String DEFAULT_CODE_PAGE = "ISO-8859-1";

	public LinkWithUCompare(boolean localInit) {
		System.setProperty("file.encoding", DEFAULT_CODE_PAGE);
		this.localInit = localInit;
	}
	
	public LinkWithUCompare() {
		this(false);
	}
	
	private String getPearDirectoryPath(){
		String pathToPearDirectory = "";
		String relativeWebPath = "WEB-INF/resources" ;
		pathToPearDirectory = getServletContext().getRealPath(relativeWebPath);
		return pathToPearDirectory;
	}
	
	private String getDocumentationDirectory(){
		String pathToDocumentationDirectory = "";
		String relativePathToDocumentationDirectory = "templates/Descriptors" ;
		pathToDocumentationDirectory = getServletContext().getRealPath(relativePathToDocumentationDirectory);
		return pathToDocumentationDirectory;
	}
	
	private String getPathToWEBXML(){
		String pathToWEBXML = "";
		String relativePathToWEBXML = "WEB-INF" ;
		pathToWEBXML = getServletContext().getRealPath(relativePathToWEBXML);
		return pathToWEBXML;
	}
	
	private static boolean isInsideDirectory(String directory, String fileName) throws IOException {
		File base = new File(directory).getCanonicalFile();
		File target = new File(base, fileName).getCanonicalFile();
		return target.getPath().startsWith(base.getPath() + File.separator);
	}
	
	private String getPathToWebServiceLog(){
		String pathToWebServiceLog = "";
		String relativePathToWebServiceLog = "WEB-INF/webServicelog" ;
		pathToWebServiceLog = getServletContext().getRealPath(relativePathToWebServiceLog);
		return pathToWebServiceLog;
	}
    
    /**
     * Sets the character encoding of request and response.
     * 
     * @param request
     * @param response
     * @throws IOException 
     * @throws FileUploadException 
     */
    protected void analyze(HttpServletRequest request, HttpServletResponse response) throws IOException, FileUploadException {
        // ! set both: request AND response (when parsing multipart not easiest
        // use of String result...)
    	request.setCharacterEncoding(CHARACTER_ENCODING);
        response.setCharacterEncoding(CHARACTER_ENCODING);
    }
	
	   /*
     * user can add webServices from here
     */
	@SuppressWarnings("unchecked")
	@Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		 try{
			FileItem item;
			String inputName;
        //Description of the web service, also used to check for existing web services
        String webServiceDescription = "";
        //requested mode
        String mode = "";
        //Used to store the uploaded PEAR file
        byte [] pearFile = null;
        String pearFileName = "";
        //Used to store the potential xml file which will be uploaded
        byte[] webServiceDocumentationFile = null; 
        String webServiceDocumentationFileName = "";
        FileItemFactory factory = new DiskFileItemFactory();
        ServletFileUpload upload = new ServletFileUpload(factory);
        
        // part headers, such as file names, are read in the servlet's encoding
        upload.setHeaderEncoding(CHARACTER_ENCODING);
        ServletFileUpload.isMultipartContent(request);
        List items = upload.parseRequest(request);
        Iterator iter = items.iterator();
                  
        String nameOfTheWebService = "";
            while (iter.hasNext()) {
              item = (FileItem) iter.next();
              if (item.isFormField()) {
                inputName = item.getFieldName();
                if (inputName.equals("webServiceDescription")){
                	webServiceDescription = item.getString();
                }
                else if (inputName.equals(MODE_PARAMETER)){
                	mode = item.getString();
                }
              }
              else{
            	  inputName = item.getFieldName();
            	  if (inputName.equals("pearFile")){
            		  	pearFile = item.get();
                	  	pearFileName = item.getName();
            		  
            	  }
                  else if (inputName.equals("webServiceDocumentation")){
                	  webServiceDocumentationFileName = item.getName();
                	  nameOfTheWebService = webServiceDocumentationFileName.lastIndexOf(".") == -1 ? webServiceDocumentationFileName : webServiceDocumentationFileName.substring(0, webServiceDocumentationFileName.lastIndexOf("."));
                	  webServiceDocumentationFile = item.get();
                  }
              }
            }
        
            // what do we do
            // client without parameter 
        	if(mode.equals("")){
            	//Bad request
        		response.sendError(HttpServletResponse.SC_BAD_REQUEST, "BAD REQUEST");
        		//Terminate
        		return;
            }
            else if(mode.equals("postWebService")){
                String webServiceStatus = WebServiceControls.checkForExistingWebServices(webServiceDescription, nameOfTheWebService,getPathToWebServiceLog());
            	if(webServiceStatus.equals("webServiceNameExists")){
            		response.sendError(HttpServletResponse.SC_CONFLICT, "Name of the web service already exists");
            		return;
            	}
            	//If the workflow already exists in another web service, report it
            	if(webServiceStatus.indexOf("workflowExistsInAnotherWebService$$$")!=-1){
            		//Get the name of the web service that the same workflow exists
            		String nameOfTheSameWebService = webServiceStatus.substring(webServiceStatus.lastIndexOf("$$$")+"$$$".length(), webServiceStatus.length());
            		response.setStatus(HttpServletResponse.SC_CONFLICT);
            		response.getWriter().write("sameWorkflowAlreadyExistsInAnotherWebSerice$$$" + nameOfTheSameWebService);
            		//We exit the method
            		return;
            	}
            	
            	//If the same workflow doesnt exist, check for the files and write them
            	//Check for files integrity
            	if(!WebServiceControls.checkIntegrityOfUploadedFiles(pearFile, webServiceDocumentationFile)){
            		//Bad request
            		response.sendError(HttpServletResponse.SC_BAD_REQUEST, "BAD REQUEST");
            		//Terminate
            		return;
            	}
            	//The uploaded file names must stay inside their target directories
            	if(!isInsideDirectory(getDocumentationDirectory(), nameOfTheWebService + ".xml")
            			|| !isInsideDirectory(getPearDirectoryPath(), pearFileName)){
            		//Bad request
            		response.sendError(HttpServletResponse.SC_BAD_REQUEST, "BAD REQUEST");
            		//Terminate
            		return;
            	}
            	//If check for integrity succeed and other checks succeed, write the xml to the proper file
            	FileFunctionalities.writeByteArrayToDirectory(webServiceDocumentationFile, getDocumentationDirectory() + "/" +nameOfTheWebService  + ".xml");
                //Write pear file to local directory pear directory
            	FileFunctionalities.writeByteArrayToDirectory(pearFile, getPearDirectoryPath() + "/" +pearFileName);
                //Add a servlet entry that will point to the above service
            	FileFunctionalities fileFunctionalities = new FileFunctionalities();
            	fileFunctionalities.addServletEntry(nameOfTheWebService, getPathToWEBXML());
            	
            	//Write also a log file !
            	FileFunctionalities.writeWebServiceDescriptionToLogFile(webServiceDescription, getPathToWebServiceLog() + "/webServiceDescriptions.xml");
            }
    } catch (FileUploadException e) {
		e.printStackTrace();
		response.sendError(HttpServletResponse.SC_BAD_REQUEST, "BAD REQUEST");
	} catch (Exception e) {
		e.printStackTrace();
		response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "INTERNAL SERVER ERROR");
	}
        
    }  

    
    /**
     * Handle parameters of GET-requests
     * 
     * @param request
     * @param response
     * @throws IOException
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {

        // ! set both: request AND response (when parsing multipart not easiest
        // use of String result...)
        response.setCharacterEncoding(CHARACTER_ENCODING);
        request.setCharacterEncoding(CHARACTER_ENCODING);
        String mode = request.getParameter(MODE_PARAMETER);
        //check for existing workflow
        PrintWriter writer = response.getWriter();
        if (PARAM_WORKFLOW_EXISTS.equals(mode)){
        	writer.print("checking if workflow exists");
        }
        FileItem item;
        String inputName;
        String text = "";
        FileItemFactory factory;
        ServletFileUpload upload;
        try {
        	factory = new DiskFileItemFactory();
            upload = new ServletFileUpload(factory);
            
           List list = upload.parseRequest(request);
          
            Iterator iter = list.iterator();
                  
            while (iter.hasNext()) {
              item = (FileItem) iter.next();
              if (item.isFormField()) {
                inputName = item.getFieldName();
                if (inputName.equals("text")){
                	text = item.getString();
                }
                else if (inputName.equals(MODE_PARAMETER)){
                	mode = item.getString();
                	System.out.println("2");
                }
              }
              else if (!item.getString().equals("")){
            	  text = item.getName();
            	  System.out.println("3");
              }
            }
    	} catch (Exception e) {
    		text = null;
		}
    }

}
