/*
 * Shows one row per stored salary month, read from the local database through SalaryAccess, and
 * lets the user fetch and open that month's payslip as a PDF. Tapping a row's download area copies
 * the month's name, code and three-letter prefix into fields. checkStoragePermission then either
 * asks for write permission on pre-KitKat devices or goes straight to loadPaySlip. loadPaySlip
 * requests the payslip with those fields, writes the first result's bytes to the app's external
 * downloads folder and passes the file to viewPDF, which opens it in a PDF viewer through a
 * FileProvider uri. The permission callback resumes the same download, so the month fields must be
 * set before any request runs.
 */
package com.alvanix.hrms.activities.salary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.SalaryAccess;
import com.alvanix.hrms.model.GrowthHistoryInfo;
import com.alvanix.hrms.model.MySalaryDetailsInfo;
import com.alvanix.hrms.model.PaySlipInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown as the first tab of SalaryHome's pager, which creates a new instance each time its adapter
 * asks for position 0.
 */
public class SalaryDetailsFragment extends Fragment {

    /**
     * Rows last read from SalaryAccess; each row's click listener indexes into this list by
     * position, so it must stay in step with the rows added to lnContainer.
     */
    private ArrayList<MySalaryDetailsInfo> salaryInfos;
    private ArrayList<GrowthHistoryInfo> historyInfos;
    private String TAG = "SalaryDetailsFragment";
    private TextView txtMonthName;
    private TextView txtNetpay;
    private TextView txtGrossDeduction;
    private TextView txtLopamount;
    private TextView txtGrossPay;
    private TextView txtHisDate;
    private TextView txtHisCTC;
    private TextView txtHisDesignation;
    private TextView txtHisLocation;
    private TextView txtHisGrade;
    private TextView txtHisType;
    private LinearLayout lnContainer,lnContainer1;
    private LayoutInflater inflater1;
    /**
     * Scratch copies of the current row's amounts while rows are built; month holds the first
     * three letters of the chosen month name and is sent with the payslip request.
     */
    private String EmpNetpay,GrossDedAmt,Lopamount,GrossPay,month;
    private SalaryAccess salaryAccess;
    LinearLayout ll1;
    private TextView title1,title;
    private RecyclerView recyclerView;
    /**
     * Set by a row tap and read later by loadPaySlip, including from the permission callback, so
     * they carry the chosen month across that asynchronous gap.
     */
    private String empCode,monthCode,monthName;
    private SharedPreferenceManager sharedPreferenceManager;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Both are sent with every payslip request; groupCompany is only ever set to the empty string
     * in this class.
     */
    private String gcCode = "",groupCompany="";
    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.salarydetailsactivity, container, false);

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // Appending an empty string turns a null code into the text "null" instead of a null
        // reference, so the later log lines and request arguments always get a string.
        empCode = sharedPreferenceManager.getEmpCode()+"";
        gcCode = sharedPreferenceManager.getGcCode()+"";
        groupCompany = "";
        salaryAccess= new SalaryAccess();
        lnContainer = rootView.findViewById(R.id.lncontainer);
         // A separate inflater lets loadSalaryData inflate rows with no parent, which is why
         // InflateParams is suppressed.
         inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows come only from the local database here; no network call in this fragment fills
        // them.
        loadSalaryData();

        return rootView;
    }
    private void loadSalaryData() {
        if(salaryAccess != null)
            salaryInfos=salaryAccess.getSalaryDetails();
        // Clearing first keeps a reload from adding a second copy of every row.
        lnContainer.removeAllViews();

        // An empty result shows a single no_data placeholder instead of rows.
        if (salaryInfos.size() > 0) {
            for (int j = 0; j < salaryInfos.size(); j++) {
                // Inflated with a null parent, so the layout params from the row's XML root are
                // not applied when it is added to the container.
                LinearLayout v = (LinearLayout) inflater1.inflate(R.layout.salarydetailsrow, null);
                ll1 = v.findViewById(R.id.ll1);
                LinearLayout llDownload = v.findViewById(R.id.llDownload);
                txtMonthName = v.findViewById(R.id.txtMonthName);
                txtNetpay = v.findViewById(R.id.txtNetpay);
                txtGrossDeduction = v.findViewById(R.id.txtGrossDeduction);
                txtLopamount = v.findViewById(R.id.txtLopamount);
                txtGrossPay = v.findViewById(R.id.txtGrossPay);
                EmpNetpay = salaryInfos.get(j).getEmpNetpay();
                GrossDedAmt = salaryInfos.get(j).getEmpGrossDed();
                Lopamount = salaryInfos.get(j).getEmpLopAmount();
                GrossPay = salaryInfos.get(j).getEmpGrosspay();


                txtMonthName.setText(salaryInfos.get(j).getMonthName()+"");
                // Each amount goes through Util.getFormattedAmountNormal for display, and the
                // trailing empty string turns the result into text.
                txtNetpay.setText(Util.getFormattedAmountNormal(EmpNetpay)+"");
                txtGrossDeduction.setText(Util.getFormattedAmountNormal(GrossDedAmt)+"");
                txtLopamount.setText(Util.getFormattedAmountNormal(Lopamount)+"");
                txtGrossPay.setText(Util.getFormattedAmountNormal(GrossPay)+"");


                //Method to Open Payslip...
                final int pos = j;
                // The listener runs after the loop has finished, so it uses the final copy pos to
                // pick this row's salaryInfos entry.
                llDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // A row with an empty month code does nothing when tapped. Any
                            // exception in this block, such as a month name shorter than three
                            // characters reaching substring, is only printed.
                            if(salaryInfos.get(pos).getMonthCode().length()>0) {

                                // For example, a name beginning "September" gives "Sep".
                                month = salaryInfos.get(pos).getMonthName().substring(0, 3);

                                monthName = salaryInfos.get(pos).getMonthName();
                                monthCode = salaryInfos.get(pos).getMonthCode();

                                Log.e("payslipData","empCode:" + empCode + ",monthCode:" + monthCode + ",monthName:" + monthName + ",month:" + month + ",gcCode:" + gcCode + ",groupCompany:" + groupCompany);
                                // The fields above must be set before this call, because both the
                                // direct path and the permission callback read them.
                                checkStoragePermission();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                lnContainer.addView(v);
            }
        } else {
            RelativeLayout v = (RelativeLayout) inflater1.inflate(R.layout.no_data, null);
            lnContainer.addView(v);

        }
    }

    /**
     * Builds the growth-history list the same way loadSalaryData builds salary rows: it clears the
     * container, then adds one labelled row per entry, or a single no_data placeholder when the
     * list is empty.
     */
    private void loadGrowthHistoryData(){
        historyInfos=salaryAccess.getGrowthHistoryDetails();
        lnContainer1.removeAllViews();

        if (historyInfos.size() > 0) {
            for (int j = 0; j < historyInfos.size(); j++) {
                LinearLayout v = (LinearLayout) inflater1.inflate(R.layout.growthdetailsrow, null);

                txtHisDate = v.findViewById(R.id.txtHisDate);
                txtHisCTC = v.findViewById(R.id.txtHisCTC);
                txtHisDesignation = v.findViewById(R.id.txtHisDesignation);
                txtHisLocation = v.findViewById(R.id.txtHisLocation);
                txtHisGrade = v.findViewById(R.id.txtHisGrade);
                txtHisType = v.findViewById(R.id.txtHisType);

                // Only the CTC line is set to bold; every other line is plain text with its label
                // prefixed.
                txtHisCTC.setTypeface(null, Typeface.BOLD);
                txtHisCTC.setText("CTC : "+historyInfos.get(j).getHisCTC()+"");
                txtHisDate.setText("Date : "+historyInfos.get(j).getHisDate()+"");
                txtHisDesignation.setText("Designation : "+historyInfos.get(j).getHisDesignation()+"");
                txtHisGrade.setText("Grade : "+historyInfos.get(j).getHisGrade()+"");
                txtHisLocation.setText("Location : "+historyInfos.get(j).getHisLocation()+"");
                txtHisType.setText("Type : "+historyInfos.get(j).getHisType()+"");
                lnContainer1.addView(v);
            }

        } else {
            RelativeLayout v = (RelativeLayout) inflater1.inflate(R.layout.no_data, null);
            lnContainer1.addView(v);

        }
    }
    /**
     *  Method to check Storage permission
     */
    private void checkStoragePermission(){
        //Check Storage permission........................
        // The payslip goes to the app's own external folder, which needs no permission from
        // KitKat on, so only older versions ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the system asks for a rationale, only a toast appears and no request is made,
            // so no download starts on that tap.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getActivity(), "App Doesn't have Storage Permission!", Toast.LENGTH_SHORT).show();
            } else{
                // Request code 0 is the only code onRequestPermissionsResult matches, and the
                // download resumes there.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }else{
            // monthName doubles as the file name prefix, so each month gets its own file; a name
            // of "March" gives "Marchpayslip.pdf".
            loadPaySlip(monthName);
        }
    }


    /**
     *  Method to call after granting storage permission
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("loadPaySlip","paysliploaded1"+requestCode);

        switch (requestCode) {
            case 0: {
                // An empty grantResults, which the platform sends when the request is cancelled,
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("loadPaySlip", "paysliploaded" + requestCode);
                    loadPaySlip(monthName);
                } else {
                    Toast.makeText(getActivity(), "App Doesn't have Storage Permission!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Method to download pdf
     * @param monthDetail prefix of the saved pdf file name
     * @return always true
     */
    private boolean loadPaySlip(final String monthDetail) {

        // The request below runs asynchronously, so the method returns true at once whatever the
        // outcome.
        Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        // Each argument is prefixed with an empty string, so a null field is sent as the text
        // "null".
        Call<JSONResponse> call = requestInterface.getMyPaySlip(""+empCode,""+monthCode,""+month,""+gcCode,""+groupCompany);

        call.enqueue(new Callback<JSONResponse>() {

             @Override
             public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                 // Retrofit delivers this callback on the main thread. If the fragment was
                 // detached in the meantime, getActivity would return null below, so the response
                 // is dropped.
                 if (!isAdded())
                     return;
                 Log.e("loadPaySlip","onResponse");
                 Log.e("response",""+response.raw().request().url());
                 if (response != null) {
                     JSONResponse jsonResponse = response.body();
                     if (jsonResponse != null) {
                         Log.e("response",""+response.raw().request().url());
                         // The body is checked before the success flag, and a null body or an
                         // unsuccessful response ends with no message to the user.
                         if (response.isSuccessful()) {
                             // Only the first payslip in the result is written; an empty array
                             // shows the not-found toast instead.
                             ArrayList<PaySlipInfo> paySlipInfos = new ArrayList<>(Arrays.asList(jsonResponse.getMyPaySlipResult()));

                             if (paySlipInfos.size() > 0) {
                                 try {
                                     File downloadsDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                     String fileName = monthDetail + "payslip.pdf";
                                     File pdfFile = new File(downloadsDir, "" + fileName);

                                     byte[] pdfAsBytes = paySlipInfos.get(0).getData();

                                     Log.e("Home", "write pdf");
                                     FileOutputStream os;
                                     // FileOutputStream truncates an existing file, so a second
                                     // download of the same month replaces the earlier PDF.
                                     os = new FileOutputStream(pdfFile);
                                     os.write(pdfAsBytes);
                                     os.flush();
                                     os.close();
                                     Log.e("Home", "pdf success");
                                     // Reached only after the bytes are flushed and the stream is
                                     // closed, so the viewer opens a complete file; a failed write
                                     // skips it and is only printed.
                                     viewPDF(downloadsDir, fileName);
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             } else {
                                 Toast.makeText(getActivity(), "Payslip not Found", Toast.LENGTH_SHORT).show();
                             }
                         }
                     }
                 }
             }

             @Override
             public void onFailure(Call<JSONResponse> call, Throwable t) {
                 // Network failures are only logged; the user sees nothing beyond the earlier
                 // Downloading toast.
                 Log.e("loadPaySlip","onFailure"+t.getMessage());
             }
         });
        return true;
    }


    /**
     * Method to open the saved pdf through a FileProvider uri
     * @param downloadsDir directory holding the pdf
     * @param fileName name of the pdf file
     */
    private void viewPDF(File downloadsDir,String fileName) {
        Log.e("filepath","fileuri"+ downloadsDir.getAbsolutePath().toString().concat("/"+fileName));

        // Rebuilds the same path loadPaySlip wrote to by joining the directory and the name with a
        // slash.
        File pdfFile = new File(downloadsDir.getAbsolutePath().toString().concat("/"+fileName));
        // The authority must match a FileProvider declared for the app, and the folder must be one
        // of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri pdfUri = FileProvider.getUriForFile(getActivity(), "com.alvanix.hrms", pdfFile);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdfUri, "application/pdf");
        // The grant flags let the viewer app open the content uri without file access of its own.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent. FLAG_GRANT_WRITE_URI_PERMISSION);
        try
        {
            // If no installed app handles application/pdf, a toast reports it instead of the
            // activity crashing.
            startActivity(intent);
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(getActivity(), "No PDF Viewer Found", Toast.LENGTH_SHORT).show();
        }
    }
}
